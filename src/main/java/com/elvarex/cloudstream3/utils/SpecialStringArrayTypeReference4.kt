package com.elvarex.cloudstream3.utils

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Jackson type token for reading a String array value.
 */
class SpecialStringArrayTypeReference4 : TypeReference<Array<String>>()
