/*
 * Collects view helpers as extensions inside one object. They cover visibility built on showView,
 * hide and makeInvisible, and text setters that choose plain text, HTML or hiding. They also cover
 * fonts read from asset paths stored in string resources, image loading that sends SVG urls to
 * Coil and all others to Glide, and debounced clicks. The call-form functions near the end wrap
 * those extensions for code holding a plain, often nullable, reference. @JvmName gives them JVM
 * names distinct from the extensions, which would otherwise compile to the same static signature.
 * Colors and fonts resolve through MyApplication.getInstance().
 */
package com.Bralenor.utils

import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.size.Scale
import com.Bralenor.MyApplication
import com.Bralenor.customviews.languagecustom.CustomTextView
import com.Bralenor.utils.extension.isNotBlankString
import com.bumptech.glide.Glide
import com.bralenor.srilanka.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.imageview.ShapeableImageView

object ViewUtils {



    /**
     * path is a string resource id whose value is an asset font path. Each call builds a new
     * Typeface from the asset.
     */
    private fun createTypeface(path: Int): Typeface {
        return Typeface.createFromAsset(
            MyApplication.getInstance()
                .assets, MyApplication.getInstance().getString(path)
        )
    }

    fun CustomTextView.applyFontStyle(style: String?): CustomTextView {
        // Matching is exact and case-sensitive. A null style, an unknown one, or "Bold" all fall
        // to regular.
        when (style) {
            "regular" -> typeface = Typeface.createFromAsset(
                context.assets,
                context.getString(R.string.font_roboto_regular)
            )

            "light" -> typeface = Typeface.createFromAsset(
                context.assets,
                context.getString(R.string.font_roboto_light)
            )

            "medium" -> typeface = Typeface.createFromAsset(
                context.assets,
                context.getString(R.string.font_roboto_medium)
            )

            "bold" -> typeface = Typeface.createFromAsset(
                context.assets,
                context.getString(R.string.font_roboto_bold)
            )

            "black" -> typeface = Typeface.createFromAsset(
                context.assets,
                context.getString(R.string.font_roboto_black)
            )

            else -> typeface = Typeface.createFromAsset(
                context.assets,
                context.getString(R.string.font_roboto_regular)
            )


        }
        return this
    }


    /**
     * Returns the receiver so calls can chain. The hide and makeInvisible helpers below follow the
     * same pattern.
     */
    fun View.showView(): View {
        if (this.visibility != View.VISIBLE)
            this.visibility = View.VISIBLE
        return this
    }

    /**
     * When false the view becomes GONE and gives up its layout space, unlike
     * setVisibleOrInvisible.
     */
    fun View.setVisibleOrGone(show: Boolean) = if (show) this.showView() else this.hide()

    fun View.showWrapContent() {
        // layoutParams is null for a view that has no parent params yet, and then the height write
        // throws. Assigning the params back makes the new height take effect.
        val layoutParams = this.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.layoutParams = layoutParams
        this.visibility = View.VISIBLE
    }

    /**
     * When false the view becomes INVISIBLE, so it keeps its space in the layout.
     */
    fun View.setVisibleOrInvisible(show: Boolean) =
        if (show) this.showView() else this.makeInvisible()

    fun ShimmerFrameLayout.toggleShimmer(start: Boolean): ShimmerFrameLayout {
        return this.apply {
            // Returns the same layout, so a call can chain straight into further setup.
            if (start) startShimmerAnimation() else stopShimmerAnimation()
        }
    }
    
    fun TextView.setBoldStyle() {
        // Keeps the current font family and adds bold to it.
        this.setTypeface(this.typeface, Typeface.BOLD)
    }
    
    fun TextView.setTextColorRes(color: Int) {
        // color is a color resource id, not an ARGB value. An id that is not a color resource
        // makes ContextCompat.getColor throw.
        this.setTextColor(
            ContextCompat.getColor(
                MyApplication.getInstance(),
                color
            )
        )
    }
    
    fun TextView.setTextSizeSp(size: Float) {
        // Size is in sp, so it scales with the user's font size setting.
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    fun View.hide(): View {
        if (this.visibility != View.GONE)
            this.visibility = View.GONE
        return this
    }

    fun View.collapse() {
        val layoutParams = this.layoutParams
        // Pairs with showWrapContent: this sets height 0 plus GONE, and that restores wrap_content
        // plus VISIBLE.
        layoutParams.height = 0
        this.layoutParams = layoutParams
        this.visibility = View.GONE
    }

    fun View.makeInvisible(): View {
        if (this.visibility != View.INVISIBLE)
            this.visibility = View.INVISIBLE
        return this
    }

    /**
     * Both INVISIBLE and GONE read as false. Parent visibility is not considered.
     */
    fun View.isVisible() = this.visibility == View.VISIBLE
    
    fun ConstraintLayout.setBackgroundColorRes(color: Int) {
        // color is a color resource id, resolved through the application context.
        this.setBackgroundColor(
            ContextCompat.getColor(
                MyApplication.getInstance(),
                color
            )
        )
    }
    
    fun ConstraintLayout.setBackgroundResourceId(resource: Int) {
        this.setBackgroundResource(resource)
    }


    fun ImageView.loadImage(url: String, placeholder: Int = R.drawable.place_holder) {
        // Builds a new Coil loader with an SVG decoder on every call. The request then runs
        // asynchronously, showing the placeholder until the image arrives.
        val imageLoader = ImageLoader.Builder(context)
            .components(
                ComponentRegistry.Builder()
                    .add(SvgDecoder.Factory())
                    .build()
            )
            .build()

        imageLoader.enqueue(
            ImageRequest.Builder(context)
                .data(url)
                .target(this)
                .scale(Scale.FILL).placeholder(placeholder)
                .build()
        )
    }
    fun ShapeableImageView.loadShapeableImage(url: String, placeholder: Int = R.drawable.place_holder) {
        // Same pipeline as loadImage, for shaped image views.
        val imageLoader = ImageLoader.Builder(context)
            .components(
                ComponentRegistry.Builder()
                    .add(SvgDecoder.Factory())
                    .build()
            )
            .build()

        imageLoader.enqueue(
            ImageRequest.Builder(context)
                .data(url)
                .target(this)
                .scale(Scale.FILL).placeholder(placeholder)
                .build()
        )
    }

    fun TextView.setRegularStyle() {
        // Rebuilds the current family at NORMAL, which drops any bold or italic.
        this.setTypeface(Typeface.create(this.typeface, Typeface.NORMAL), Typeface.NORMAL)
    }

    enum class FontType {
        REGULAR,
        LIGHT,
        MEDIUM,
        BOLD,
        BLACK
    }


    fun TextView.setFontType(fontType: FontType?) {
        // A null or REGULAR value gives the regular font. Every call reads the font asset again.
        this.typeface = when (fontType) {
            FontType.LIGHT -> createTypeface(R.string.font_roboto_light)
            FontType.MEDIUM -> createTypeface(R.string.font_roboto_medium)
            FontType.BOLD -> createTypeface(R.string.font_roboto_bold)
            FontType.BLACK -> createTypeface(R.string.font_roboto_black)
            else -> createTypeface(R.string.font_roboto_regular)
        }
    }

    /**
     * Plain data wins over dataHtml. With data "Hi" and dataHtml "<b>Hi</b>", "Hi" shows unstyled.
     * When both are blank the view is hidden and its old text stays.
     */
    fun TextView.setTextOrHtml(data: String?, dataHtml: String? = null): TextView = if (data.isNotBlankString()) {
        this.text = data
        this.showView()
        this
    } else if (dataHtml.isNotBlankString()) {
        // API 24 and up take an explicit legacy mode. Older releases only have the single-argument
        // parse.
        this.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(dataHtml, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(dataHtml)
        }
        this.showView()
        this
    } else {
        this.hide()
        this
    }

    /**
     * Same order as setTextOrHtml: plain text, then HTML, then hidden. Here dataHtml must be
     * passed explicitly.
     */
    fun CustomTextView.setCustomTextOrHtml(data: String?, dataHtml: String?): TextView = if (data.isNotBlankString()) {
        this.text = data
        this.showView()
        this
    } else if (dataHtml.isNotBlankString()) {
        this.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(dataHtml, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(dataHtml)
        }
        this.showView()
        this
    } else {
        this.hide()
        this
    }

    /**
     * Blank data hides the view and leaves its previous text in place.
     */
    fun CustomTextView.setCustomText(data: String?): CustomTextView = if (data.isNotBlankString()) {
        this.text = data
        this.showView()
        this
    } else {
        this.hide()
        this
    }

    /**
     * Unlike setTextOrHtml, blank input changes neither the text nor the visibility.
     */
    fun TextView.setHtml(dataHtml: String?) = if (dataHtml.isNotBlankString()) {
        this.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(dataHtml, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(dataHtml)
        }
        this
    } else
        this


    fun ImageView.loadImageUrl(url: String?, placeholder: Int = R.drawable.place_holder): ImageView {
        if (url.isNotBlankString()) {
            // Non-blank urls first pass through Util.resolveCdnUrl. A null result there throws at
            // the !!.
            val imageUrl = Util.resolveCdnUrl(url, MyApplication.getInstance())!!
            // Any url containing ".svg", even in its query part, goes to the Coil path.
            if (imageUrl.contains(".svg")) {
                this@loadImageUrl.loadImage(imageUrl)
            } else {
                // Glide is tied to the application context, so the request follows the app's
                // lifecycle rather than the screen's.
                Glide.with(MyApplication.getInstance())
                    .load(imageUrl)
                    .placeholder(placeholder)
                    .into(this)
            }
            // The view becomes visible at once, before the image has loaded.
            this.showView()
        } else
            this.hide()
        return this
    }

    /**
     * Same routing as loadImageUrl, but the placeholder has no default here.
     */
    fun ShapeableImageView.loadShapeableImageUrl(url: String?, placeholder: Int): ImageView {
        if (url.isNotBlankString()) {
            val imageUrl = Util.resolveCdnUrl(url, MyApplication.getInstance())!!
            if (imageUrl.contains(".svg")) {
                this@loadShapeableImageUrl.loadShapeableImage(imageUrl)
            } else {
                Glide.with(MyApplication.getInstance())
                    .load(imageUrl)
                    .placeholder(placeholder)
                    .into(this)
            }
            this.showView()
        } else
            this.hide()
        return this
    }


    fun View.setSafeClickListener(interval: Int = 1000, onSafeClick: (View) -> Unit) {
        // A View holds a single click listener, so this replaces any listener set earlier. The
        // interval goes straight to SafeClickListener.
        this.setOnClickListener(SafeClickListener(interval) { onSafeClick(it) })
    }

    /** This object, for callers that write ViewUtils.instance or ViewUtils.getInstance(). */
    @JvmField
    val instance: ViewUtils = this

    /**
     * Returns the same object as the instance field.
     */
    fun getInstance(): ViewUtils = this

    fun View.makeVisible(): View = showView()

    fun TextView.setTextValue(value: String?) {
        // Null becomes empty text. The view's visibility is left alone.
        text = value.orEmpty()
    }

    fun TextView.setStyledText(data: String?, dataHtml: String?): TextView = setTextOrHtml(data, dataHtml)

    /** Clicks within half a second of the last accepted one are dropped. */
    fun View.setOnDebounceClickListener(onClick: (View) -> Unit) = setSafeClickListener(500, onClick)

    // The same helpers in call form, e.g. ViewUtils.hide(view) for view.hide().

    @JvmName("hideView")
    fun <T : View?> hide(view: T): T {
        // A null view passes through unchanged. The result keeps the caller's type T, so Java code
        // can chain without a cast.
        view?.hide()
        return view
    }

    @JvmName("showViewOf")
    fun <T : View?> showView(view: T): T {
        view?.showView()
        return view
    }

    fun <T : View?> show(view: T): T {
        view?.showView()
        return view
    }

    fun <T : View?> visible(view: T): T {
        view?.showView()
        return view
    }

    fun <T : View?> gone(view: T): T {
        view?.hide()
        return view
    }

    fun <T : View?> invisible(view: T): T {
        // invisible and makeInvisible both set INVISIBLE, so the view keeps its layout space.
        view?.makeInvisible()
        return view
    }

    @JvmName("makeInvisibleOf")
    fun <T : View?> makeInvisible(view: T): T {
        view?.makeInvisible()
        return view
    }

    @JvmName("setVisibleOrGoneOf")
    fun setVisibleOrGone(view: View?, show: Boolean) {
        // Every function down to setLoaderVisible routes here. False means GONE, and a null view
        // is skipped.
        view?.setVisibleOrGone(show)
    }

    fun setVisible(view: View?, show: Boolean) {
        view?.setVisibleOrGone(show)
    }

    fun showIf(view: View?, show: Boolean) {
        view?.setVisibleOrGone(show)
    }

    fun toggleVisibility(view: View?, show: Boolean) {
        view?.setVisibleOrGone(show)
    }

    fun showOrHideView(view: View?, show: Boolean) {
        view?.setVisibleOrGone(show)
    }

    fun setLoaderVisible(view: View?, show: Boolean) {
        view?.setVisibleOrGone(show)
    }

    @JvmName("setVisibleOrInvisibleOf")
    fun setVisibleOrInvisible(view: View, show: Boolean) {
        // The view must be non-null here, unlike the GONE variants above.
        view.setVisibleOrInvisible(show)
    }

    @JvmName("showWrapContentOf")
    fun showWrapContent(view: View) {
        view.showWrapContent()
    }

    @JvmName("collapseOf")
    fun collapse(view: View) {
        view.collapse()
    }

    @JvmName("isVisibleOf")
    fun isVisible(view: View): Boolean = view.isVisible()

    fun setText(textView: TextView, value: String?) {
        // Same result as setTextValue: null shows as empty text.
        textView.text = value.orEmpty()
    }

    @JvmName("setTextValueOf")
    fun setTextValue(textView: TextView, value: String?) = textView.setTextValue(value)

    /** Shows the text, or hides the view when the text is blank. */
    fun setTextOrHidden(textView: TextView, value: String?) {
        // Passes no HTML, so blank text hides the view.
        textView.setTextOrHtml(value)
    }

    /** A blank title keeps the button's own text. */
    fun setButtonText(button: TextView, value: String?) {
        // Unlike setTextOrHidden, blank text never hides the button.
        if (value.isNotBlankString()) button.text = value
    }

    /**
     * Java-facing form of the extension. Its dataHtml default only helps Kotlin callers.
     */
    @JvmName("setTextOrHtmlOf")
    fun setTextOrHtml(textView: TextView, data: String?, dataHtml: String? = null): TextView =
        textView.setTextOrHtml(data, dataHtml)

    @JvmName("setStyledTextOf")
    fun setStyledText(textView: TextView, data: String?, dataHtml: String?): TextView =
        textView.setTextOrHtml(data, dataHtml)

    @JvmName("setCustomTextOf")
    fun setCustomText(textView: CustomTextView, data: String?): CustomTextView = textView.setCustomText(data)

    @JvmName("setCustomTextOrHtmlOf")
    fun setCustomTextOrHtml(textView: CustomTextView, data: String?, dataHtml: String?): TextView =
        textView.setCustomTextOrHtml(data, dataHtml)

    /**
     * Blank HTML leaves the view untouched.
     */
    @JvmName("setHtmlOf")
    fun setHtml(textView: TextView, dataHtml: String?) = textView.setHtml(dataHtml)

    @JvmName("setTextColorResOf")
    fun setTextColorRes(textView: TextView, color: Int) = textView.setTextColorRes(color)

    @JvmName("setBoldStyleOf")
    fun setBoldStyle(textView: TextView) = textView.setBoldStyle()

    /**
     * Font choice as for the extension, where null means regular.
     */
    @JvmName("setFontTypeOf")
    fun setFontType(textView: TextView, fontType: FontType?) = textView.setFontType(fontType)

    /** Menu category tabs show their title in medium weight. */
    fun styleTabTitle(textView: TextView) = textView.setFontType(FontType.MEDIUM)

    /**
     * Style strings as for the extension, where unknown values mean regular.
     */
    @JvmName("applyFontStyleOf")
    fun applyFontStyle(textView: CustomTextView, style: String?): CustomTextView = textView.applyFontStyle(style)

    @JvmName("setBackgroundResourceIdOf")
    fun setBackgroundResourceId(view: View, resource: Int) {
        // Accepts any View, unlike the ConstraintLayout-only extension.
        view.setBackgroundResource(resource)
    }

    @JvmName("setBackgroundColorResOf")
    fun setBackgroundColorRes(view: View, color: Int) {
        view.setBackgroundColor(ContextCompat.getColor(MyApplication.getInstance(), color))
    }

    /** Loads the image; a blank url leaves the view as it is. */
    @JvmName("loadImageOf")
    fun loadImage(imageView: ImageView, url: String?) {
        // Unlike loadImageUrl, this skips resolveCdnUrl and Glide, always uses Coil, and leaves
        // visibility unchanged.
        if (url.isNotBlankString()) imageView.loadImage(url!!)
    }

    @JvmName("loadImageUrlOf")
    fun loadImageUrl(imageView: ImageView, url: String?, placeholder: Int = R.drawable.place_holder): ImageView =
        imageView.loadImageUrl(url, placeholder)

    /**
     * Starts or stops the shimmer and returns the same layout.
     */
    @JvmName("toggleShimmerOf")
    fun toggleShimmer(shimmer: ShimmerFrameLayout, start: Boolean): ShimmerFrameLayout = shimmer.toggleShimmer(start)

    /**
     * The default interval of 1000 matches the extension. The next function is the same call under
     * another name.
     */
    @JvmName("setSafeClickListenerOf")
    fun setSafeClickListener(view: View, interval: Int = 1000, onSafeClick: (View) -> Unit) =
        view.setSafeClickListener(interval, onSafeClick)

    fun setSafeOnClickListener(view: View, interval: Int = 1000, onSafeClick: (View) -> Unit) =
        view.setSafeClickListener(interval, onSafeClick)
}
