package com.syrero.bamboodata.models.home

/**
 * One link of a company link category. Nothing in the tree reads its fields yet, so none are
 * declared.
 */
class CompanyLinkItem
