/*
 * Declares a BaseResponseModel subclass that adds no members of its own.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.models.BaseResponseModel

class NextGenHomeInfoResponse: BaseResponseModel()
