/*
 * Cloud file services; Gson maps each constant to the lowercase name in its annotation.
 */
package com.syrero.bamboodata.models.employeeCommunity

import com.google.gson.annotations.SerializedName

enum class FileService {
  @SerializedName("google")
  GOOGLE,

  @SerializedName("box")
  BOX,

  @SerializedName("dropbox")
  DROPBOX,

  @SerializedName("onedrive")
  ONEDRIVE
}
