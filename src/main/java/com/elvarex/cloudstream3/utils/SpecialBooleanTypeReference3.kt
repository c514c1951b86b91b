package com.elvarex.cloudstream3.utils

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Jackson type token for reading a Boolean value.
 */
class SpecialBooleanTypeReference3 : TypeReference<Boolean>()
