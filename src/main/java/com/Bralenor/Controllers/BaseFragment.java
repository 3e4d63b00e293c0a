/*
 * Gives fragments a fallback transition animation and a hook for when it ends. When the framework
 * supplies no animation but a resource id was given, the animation is loaded from that resource.
 * Subclasses can override onAnimationEnded to act once the transition has finished.
 */
package com.Bralenor.Controllers;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        // A zero nextAnim means no animation was requested, so null is returned and
        // onAnimationEnded is never called.
        if (anim == null && nextAnim != 0) {
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }
        if (anim != null) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onAnimationEnded();
                }
            });
        }
        return anim;
    }

    /**
     * Empty by default. It runs only when an animation exists, after that animation ends.
     */
    protected void onAnimationEnded() {
    }

}
