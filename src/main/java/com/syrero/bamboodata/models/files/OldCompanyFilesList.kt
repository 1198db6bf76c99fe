package com.syrero.bamboodata.models.files

/*
    This is the previous data structure for company files
 */
data class OldCompanyFilesList(val categories: List<FolderCompanyFiles>?)
