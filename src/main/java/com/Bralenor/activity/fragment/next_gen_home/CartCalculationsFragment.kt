package com.Bralenor.activity.fragment.next_gen_home

import androidx.fragment.app.Fragment
import com.Bralenor.MyApplication
import com.Bralenor.customviews.NextGenBottomNavigationBar

/**
 * A fragment that shows the cart bar: after the cart changes it recounts the cart from its rows
 * and shows the item count and total on the bottom bar.
 */
abstract class CartCalculationsFragment : Fragment() {

    protected fun updateCartBar(bottomNav: NextGenBottomNavigationBar, animate: Boolean) {
        val app = MyApplication.getInstance()
        app.refreshCart()
        bottomNav.updateCart(app.cartQuantity, app.cartPrice, animate)
    }
}
