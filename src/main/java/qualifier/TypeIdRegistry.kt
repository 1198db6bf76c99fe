/*
 * Assigns integer ids to classes by qualified name, using one concurrent map and an atomic counter
 * that hands out 0, 1, 2 and onward. Subclasses decide in lookupId how a known name is found or a
 * new id stored.
 */
package qualifier

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.util.NullableArrayMapAccessor

internal abstract class TypeIdRegistry<K : Any, V : Any> {
    private val idsByName = ConcurrentHashMap<String, Int>()
    private val nextId = AtomicInteger(0)

    abstract fun lookupId(
        idsMap: ConcurrentHashMap<String, Int>,
        key: String,
        idFactory: (String) -> Int
    ): Int

    fun <T : V, KK : K> lazyId(kClass: KClass<KK>) =
        NullableArrayMapAccessor<K, V, T>(getIdForClass(kClass))

    /**
     * Throws for local or anonymous classes, which have no qualified name.
     */
    fun <T : K> getIdForClass(kClass: KClass<T>) = getIdForName(kClass.qualifiedName!!)

    fun getIdForName(keyQualifiedName: String): Int {
        return lookupId(idsByName, keyQualifiedName) {
            nextId.getAndIncrement()
        }
    }

    protected fun getAllIds(): Collection<Int> {
        return idsByName.values
    }
}
