/*
 * Binds a placeholder loading screen to typed fields: header cards, eight repeated card blocks,
 * two guidelines and two shimmer containers. The constructor is private and bind is the only
 * factory here, so the caller supplies an already inflated view tree. bind looks up each required
 * id in a fixed order and wraps each of card1 to card8 in its own OfferShimmerBoxesBinding. It
 * throws naming the first id it cannot find.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class ShimmerBoxesBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialCardView box1header;
    public final MaterialCardView box1title;
    public final MaterialCardView box2header;
    /**
     * card1 to card8 are separate OfferShimmerBoxesBinding objects, one per included card view,
     * matching the ids of the same names.
     */
    public final OfferShimmerBoxesBinding card1;
    public final OfferShimmerBoxesBinding card2;
    public final OfferShimmerBoxesBinding card3;
    public final OfferShimmerBoxesBinding card4;
    public final OfferShimmerBoxesBinding card5;
    public final OfferShimmerBoxesBinding card6;
    public final OfferShimmerBoxesBinding card7;
    public final OfferShimmerBoxesBinding card8;
    /**
     * container is the root ConstraintLayout itself; bind passes the same cast root as both
     * rootView and container, so it equals getRoot().
     */
    public final ConstraintLayout container;
    public final Guideline guide50;
    /**
     * guide50Half is bound from the id guide50_1, so the field name and the layout id differ.
     */
    public final Guideline guide50Half;
    private final ConstraintLayout rootView;
    public final ShimmerFrameLayout shimmer1;
    public final ShimmerFrameLayout shimmer2;

    /**
     * The parameter list puts guide50 and guide50Half before container, unlike the field order.
     * Many parameters share a type, so a swapped argument in bind would still compile and bind
     * views to the wrong fields.
     */
    private ShimmerBoxesBinding(ConstraintLayout rootView, MaterialCardView box1header, MaterialCardView box1title, MaterialCardView box2header, OfferShimmerBoxesBinding card1, OfferShimmerBoxesBinding card2, OfferShimmerBoxesBinding card3, OfferShimmerBoxesBinding card4, OfferShimmerBoxesBinding card5, OfferShimmerBoxesBinding card6, OfferShimmerBoxesBinding card7, OfferShimmerBoxesBinding card8, Guideline guide50, Guideline guide50Half, ConstraintLayout container, ShimmerFrameLayout shimmer1, ShimmerFrameLayout shimmer2) {
        this.rootView = rootView;
        this.box1header = box1header;
        this.box1title = box1title;
        this.box2header = box2header;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.card4 = card4;
        this.card5 = card5;
        this.card6 = card6;
        this.card7 = card7;
        this.card8 = card8;
        this.guide50 = guide50;
        this.guide50Half = guide50Half;
        this.container = container;
        this.shimmer1 = shimmer1;
        this.shimmer2 = shimmer2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each step stores the next id in i before its lookup, so when a lookup returns null the
     * nested ifs fall through to the throw with i naming that id. For example, if card5 is absent,
     * box1header through card4 have already been found and bound, i equals R.id.card5, and the
     * message names card5; the bindings built so far are discarded.
     */
    public static ShimmerBoxesBinding bind(View rootView) {
        int i = R.id.box1header;
        MaterialCardView box1header = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.box1header);
        if (box1header != null) {
            i = R.id.box1title;
            MaterialCardView box1title = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.box1title);
            if (box1title != null) {
                i = R.id.box2header;
                MaterialCardView box2header = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.box2header);
                if (box2header != null) {
                    i = R.id.card1;
                    // Each included card is fetched as a plain View and converted with
                    // OfferShimmerBoxesBinding.bind right after its null check, before the next id
                    // is tried.
                    View card1View = ViewBindings.findChildViewById(rootView, R.id.card1);
                    if (card1View != null) {
                        OfferShimmerBoxesBinding card1 = OfferShimmerBoxesBinding.bind(card1View);
                        i = R.id.card2;
                        View card2View = ViewBindings.findChildViewById(rootView, R.id.card2);
                        if (card2View != null) {
                            OfferShimmerBoxesBinding card2 = OfferShimmerBoxesBinding.bind(card2View);
                            i = R.id.card3;
                            View card3View = ViewBindings.findChildViewById(rootView, R.id.card3);
                            if (card3View != null) {
                                OfferShimmerBoxesBinding card3 = OfferShimmerBoxesBinding.bind(card3View);
                                i = R.id.card4;
                                View card4View = ViewBindings.findChildViewById(rootView, R.id.card4);
                                if (card4View != null) {
                                    OfferShimmerBoxesBinding card4 = OfferShimmerBoxesBinding.bind(card4View);
                                    i = R.id.card5;
                                    View card5View = ViewBindings.findChildViewById(rootView, R.id.card5);
                                    if (card5View != null) {
                                        OfferShimmerBoxesBinding card5 = OfferShimmerBoxesBinding.bind(card5View);
                                        i = R.id.card6;
                                        View card6View = ViewBindings.findChildViewById(rootView, R.id.card6);
                                        if (card6View != null) {
                                            OfferShimmerBoxesBinding card6 = OfferShimmerBoxesBinding.bind(card6View);
                                            i = R.id.card7;
                                            View card7View = ViewBindings.findChildViewById(rootView, R.id.card7);
                                            if (card7View != null) {
                                                OfferShimmerBoxesBinding card7 = OfferShimmerBoxesBinding.bind(card7View);
                                                i = R.id.card8;
                                                View card8View = ViewBindings.findChildViewById(rootView, R.id.card8);
                                                if (card8View != null) {
                                                    OfferShimmerBoxesBinding card8 = OfferShimmerBoxesBinding.bind(card8View);
                                                    i = R.id.guide50;
                                                    Guideline guide50 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guide50);
                                                    if (guide50 != null) {
                                                        i = R.id.guide50_1;
                                                        Guideline guide50Half = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guide50_1);
                                                        if (guide50Half != null) {
                                                            // The root must be a ConstraintLayout; otherwise the
                                                            // cast fails with ClassCastException, not the
                                                            // missing-view exception. No id is stored in i
                                                            // because the root is not looked up.
                                                            ConstraintLayout container = (ConstraintLayout) rootView;
                                                            i = R.id.shimmer1;
                                                            // bind only finds the ShimmerFrameLayout containers;
                                                            // it does not start or stop the shimmer effect on
                                                            // them.
                                                            ShimmerFrameLayout shimmer1 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmer1);
                                                            if (shimmer1 != null) {
                                                                i = R.id.shimmer2;
                                                                ShimmerFrameLayout shimmer2 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmer2);
                                                                if (shimmer2 != null) {
                                                                    // Reached only when all fifteen id lookups have
                                                                    // returned views; container is passed twice, first
                                                                    // as the root and again as the container field.
                                                                    return new ShimmerBoxesBinding(container, box1header, box1title, box2header, card1, card2, card3, card4, card5, card6, card7, card8, guide50, guide50Half, container, shimmer1, shimmer2);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the id in i, which is appended
        // to the fixed message text.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
