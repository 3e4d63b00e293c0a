// Stand-in for the MoEngage SDK (not served by the registry): the MoEngage data centres an app can
// be set up for.
package com.moengage.core

enum class DataCenter {
    DATA_CENTER_1,
    DATA_CENTER_2,
    DATA_CENTER_3
}
