/*
 * Categories of file; PostComment's download list only takes IMAGE files.
 */
package com.syrero.bamboodata.models.employeeCommunity

enum class FileGroup {
  IMAGE,
  VIDEO,
  PDF,
  GENERAL
}
