package app.reflect

/**
* Find's a [Class] with a given [fqName] in this class loader.
* It's effectively [Class.forName] with `initialize = false`.
*/
fun ClassLoader.loadClassOrNull(fqName: String) : Class<*>? {
  return try {
      Class.forName(fqName, false, this)
  } catch (e: ClassNotFoundException) {
      null
  }
}
