package com.Bralenor.rest

/** The outcome of a call whose data type the caller checks itself. */
typealias ResponseHandler = Resource<*>
