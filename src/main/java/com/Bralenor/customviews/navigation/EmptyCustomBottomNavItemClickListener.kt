/*
 * An open, concrete OnItemClickListener with no overrides, so subclasses override only the
 * callbacks they need.
 */
package com.Bralenor.customviews.navigation

open class EmptyCustomBottomNavItemClickListener : OnItemClickListener
