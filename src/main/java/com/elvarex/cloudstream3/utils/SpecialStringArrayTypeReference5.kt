package com.elvarex.cloudstream3.utils

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Jackson type token for reading a String array value.
 */
class SpecialStringArrayTypeReference5 : TypeReference<Array<String>>()
