/*
 * Renders the screen states of a one-click flow: a loader, a shimmer placeholder, a result view
 * and an error view. The result view shows a looping success animation or an icon, then a title
 * and subtitle, a primary button and an optional secondary text action. The error view shows an
 * icon, title, subtitle and one button. The result and error views send every user action out
 * through the onFinishDialog callback as an SgOneClickOnActions value, and the composables keep no
 * state except each button's press-scale animation. SetTitleAndSubtitleView is the text block
 * shared by the loader, result and error views.
 */
package com.Bralenor.sgoneclick.presentation.fragment.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.Bralenor.MyApplication
import com.Bralenor.sgoneclick.data.actions.SgOneClickOnActions
import com.Bralenor.sgoneclick.data.models.SGOneClickConfigResponse
import com.Bralenor.sgoneclick.data.models.SgUiDataModels.SgPostRequestErrorUi
import com.Bralenor.sgoneclick.data.models.SgUiDataModels.SgPostRequestLoaderUi
import com.Bralenor.sgoneclick.data.models.SgUiDataModels.SgPostRequestUi
import com.Bralenor.sgoneclick.presentation.fragment.SgOneClickDialogFragment
import com.Bralenor.utils.Util
import com.Bralenor.utils.fontUtil.robotoFamily
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bralenor.srilanka.R
import kotlinx.coroutines.launch

/**
 * Plays the raw success Lottie resource in an endless loop, sized by the caller's modifier.
 */
@Composable
fun AnimatedSuccess(modifier: Modifier = Modifier) {
    // The composition is null until the raw resource has been parsed, so nothing is drawn for the
    // first frames.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.success)
    )

    LottieAnimation(
        composition = composition,
        modifier = modifier,
        isPlaying = true,
        iterations = LottieConstants.IterateForever,
        renderMode = RenderMode.AUTOMATIC
        )
}


/**
 * Draws the error view's single full-width button, or nothing at all when response or its
 * buttonText is null, because the whole body sits inside the let.
 */
@Composable
fun ErrorButton(
    response: SgPostRequestErrorUi?,
    onFinishDialog: ((SgOneClickOnActions?) -> Unit)?
) {
    response?.buttonText?.let { errorButtonState ->
        // --- Button Click Animation Logic ---
        val coroutineScope = rememberCoroutineScope()
        // remember keeps the same Animatable across recompositions; since scale.value is read
        // while building the modifier, each animation frame recomposes the button at the new
        // scale.
        val scale = remember { Animatable(1f) } // Initial scale of 1f (no scaling)

        // --- Button Colors ---
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = Color.hsl(351f, 0.81f, 0.49f, 1f),
        )
        val contentPadding = PaddingValues(horizontal = 24.dp, vertical = 10.dp)
        // --- Corner Radius Shape ---
        val buttonShape = RoundedCornerShape(6.dp)
        // The background uses the same color and 6dp shape as the button container, and the press
        // animation is attached here as well as in onClick below.
        val clickableModifier = Modifier
            .scale(scale.value) // Apply scale modifier
            .background(Color.hsl(351f, 0.81f, 0.49f, 1f), buttonShape)
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null, // Disable default ripple effect
            ) {
                // Animate button scale on click
                coroutineScope.launch {
                    scale.animateTo(0.9f, animationSpec = tween(100)) // Scale down
                    scale.animateTo(1f, animationSpec = tween(100)) // Scale back up

                }

        }
            .fillMaxWidth() // Button will take full width
        // The 100 ms shrink to 0.9 and return to 1 runs in a launched coroutine, so the callback
        // fires at once rather than after the animation. Inside the let response is already
        // non-null. noNetwork true sends CallSgSubmitApi; false or null sends DismissClick.
        val onClick = {
            // Animate button scale on click
            coroutineScope.launch {
                scale.animateTo(0.9f, animationSpec = tween(100)) // Scale down
                scale.animateTo(1f, animationSpec = tween(100)) // Scale back up
            }
            if (response?.noNetwork == true) {
                onFinishDialog?.invoke(SgOneClickOnActions.CallSgSubmitApi())
            } else {
                onFinishDialog?.invoke(SgOneClickOnActions.DismissClick())
            }
            Unit
        }
        Button(
            onClick = onClick,
            modifier = clickableModifier,
            enabled = true,
            colors = buttonColors,
            contentPadding = contentPadding,
        ) {
            // Set the button text
            Text(
                text = errorButtonState,
                color = Color.hsl(0f, 0f, 1f, 1f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = robotoFamily,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
            )
        }
    }
}

/**
 * Lays out the error state top to bottom: 12dp gap, optional 60dp icon, 8dp gap, title and
 * subtitle, 24dp gap, button, 24dp gap.
 */
@Composable
fun ErrorView(response: SgPostRequestErrorUi?, onFinishDialog: ((SgOneClickOnActions?) -> Unit)?) {
    MaterialTheme {
        Column(modifier = Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(12.dp))
            if (response?.iconUrl != null) {
                // iconUrl is turned into an id with toInt, resolved through Util.getDrawableById,
                // and the result is given to Coil's AsyncImage as its model. Reading
                // response.iconUrl directly relies on the null check just above.
                val successBitmap = Util.getDrawableById(response.iconUrl.toInt())
                AsyncImage(
                    model = successBitmap,
                    contentDescription = null,
                    modifier = Modifier.height(60.dp).width(60.dp)
                )
            }
            Spacer(Modifier.height(8.dp))
            // Title and subtitle are copied into an SgPostRequestLoaderUi so the error view uses
            // the same text styling as the loader and the result view.
            SetTitleAndSubtitleView(SgPostRequestLoaderUi(title = response?.title, subtitle = response?.subtitle))
            Spacer(Modifier.height(24.dp))
            ErrorButton(response = response, onFinishDialog = onFinishDialog)
            Spacer(Modifier.height(24.dp))

        }
    }
}

/**
 * Draws the primary action button only when primaryCTA is non-null. The colors, padding, shape and
 * press animation are the same as ErrorButton.
 */
@Composable
fun PrimaryActionCTAView(data: SgPostRequestUi, onFinishDialog: ((SgOneClickOnActions?) -> Unit)?) {
    data.primaryCTA?.let { primaryCta ->
        // --- Button Click Animation Logic ---
        val coroutineScope = rememberCoroutineScope()
        val scale = remember { Animatable(1f) } // Initial scale of 1f (no scaling)

        // --- Button Colors ---
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = Color.hsl(351f, 0.81f, 0.49f, 1f),
        )
        val contentPadding = PaddingValues(
            horizontal = 24.dp,
            vertical = 10.dp
        )
        // --- Corner Radius Shape ---
        val buttonShape = RoundedCornerShape(6.dp)
        val clickableModifier = Modifier
            .scale(scale.value) // Apply scale modifier
            .background(Color.hsl(351f, 0.81f, 0.49f, 1f), buttonShape)
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null, // Disable default ripple effect
            ) {
                // Animate button scale on click
                coroutineScope.launch {
                    scale.animateTo(0.9f, animationSpec = tween(100)) // Scale down
                    scale.animateTo(1f, animationSpec = tween(100)) // Scale back up

                }

            }
            .wrapContentHeight()
            .fillMaxWidth() // Button will take full width
        // Whatever the result type, the click sends ActionButtonClick carrying the whole data
        // object, so the receiver decides what the action means.
        val onClick = {
            // Animate button scale on click
            coroutineScope.launch {
                scale.animateTo(0.9f, animationSpec = tween(100)) // Scale down
                scale.animateTo(1f, animationSpec = tween(100)) // Scale back up
            }
            onFinishDialog?.invoke(SgOneClickOnActions.ActionButtonClick(data))
            Unit
        }
        Button(
            onClick = onClick,
            modifier = clickableModifier,
            enabled = true,
            colors = buttonColors,
            contentPadding = contentPadding,
        ) {
            // Set the button text
            Text(
                text = primaryCta,
                color = Color.hsl(0f, 0f, 1f, 1f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = robotoFamily,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
            )
        }
    }
}

/**
 * Lays out the result state: a top gap, a success animation or icon, title and subtitle, the
 * primary button, then either the secondary text action or an equal bottom gap.
 */
@Composable
fun SetSgPostDataComposableView(
    data: SgPostRequestUi,
    onFinishDialog: ((SgOneClickOnActions?) -> Unit)?
) {
    MaterialTheme {
        Column(modifier = Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(12.dp))

            // Only a type equal to ResultStatus.SUCCESS.value gets the 100dp looping animation;
            // any other type, null included, falls back to the 60dp icon when iconUrl is present,
            // and to no image otherwise.
            if (data.type == SgOneClickDialogFragment.Companion.ResultStatus.SUCCESS.value) {
                AnimatedSuccess(
                    modifier = Modifier
                        .size(100.dp)
                        .align(Alignment.CenterHorizontally)
                )
            } else {
                if (data.iconUrl != null) {
                    val successBitmap = Util.getDrawableById(data.iconUrl.toInt())
                    AsyncImage(
                        model = successBitmap,
                        contentDescription = null,
                        modifier = Modifier.height(60.dp).width(60.dp)
                    )
                }
            }

            Spacer(Modifier.height(12.dp))
            SetTitleAndSubtitleView(SgPostRequestLoaderUi(title = data.title, subtitle = data.subtitle))
            Spacer(Modifier.height(24.dp))
            PrimaryActionCTAView(data, onFinishDialog = onFinishDialog)
            if (data.secondaryCta != null) {
                // Merging descendants makes accessibility services treat the text and the arrow as
                // one element.
                Row(
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {}
                        .padding(top = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val text = AnnotatedString(data.secondaryCta)
                    val textStyle = TextStyle(
                        color = Color.hsl(205f, 1f, 0.28f, 1f),
                        fontSize = 12.sp, // Font size 12
                        fontFamily = robotoFamily,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,

                    )

                    // Only the text is clickable; tapping the arrow image does nothing. Its 24dp
                    // bottom padding gives the view its bottom margin in this branch.
                    ClickableText(
                        text = text,
                        modifier = Modifier.padding(start = 24.dp, bottom = 24.dp),
                        style = textStyle,
                        onClick = {
                            onFinishDialog?.invoke(SgOneClickOnActions.SubActionButtonClick(data))
                        }
                    )

                    Image(
                        painter = painterResource(R.drawable.arrow_blue), contentDescription = null,
                        modifier = Modifier.height(16.dp).width(16.dp),
                        contentScale = ContentScale.Fit,
                    )
                }
            } else {
                // Without a secondary action this spacer supplies the same 24dp bottom gap that
                // the ClickableText's bottom padding gives in the other branch.
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}

/**
 * Emits its texts straight into the caller's layout without a container of its own. A null title
 * or subtitle is skipped.
 */
@Composable
fun SetTitleAndSubtitleView(data: SgPostRequestLoaderUi) {
    data.title?.let {
        Text(
            text = it,
            color = Color.hsl(0f, 0f, 0.18f, 1f),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = robotoFamily,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )
    }
    // The 8dp gap is always emitted, even when both texts are null.
    Spacer(modifier = Modifier.height(8.dp))
    data.subtitle?.let {
        Text(
            text = it,
            color = Color.hsl(0f, 0f, 0.4f, 1f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = robotoFamily,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
        )
    }
}

/**
 * Shows loading text taken from the config: title1 when showTitle1 is true, otherwise title2, plus
 * a subtitle with placeholders filled in.
 */
@Composable
fun SgLoader(showTitle1: Boolean, sGOneClickConfigResponse: SGOneClickConfigResponse) {
    MaterialTheme {
        Column(modifier = Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(12.dp))

            val title = if (showTitle1) {
                sGOneClickConfigResponse.title1
            } else sGOneClickConfigResponse.title2
            var subTitle : String? = sGOneClickConfigResponse.subTitle
            // String.replace swaps every occurrence, "xxx" first and "yyy" second. For example,
            // "Pay xxx yyy" with value 50 becomes "Pay " plus the rupees string, a space, and
            // "50". A null subTitle stays null and is not drawn.
            subTitle = subTitle?.replace("xxx", MyApplication.getInstance().getString(R.string.rupees))
            subTitle = subTitle?.replace("yyy", sGOneClickConfigResponse.value.toString())
            SetTitleAndSubtitleView(SgPostRequestLoaderUi(title = title, subtitle = subTitle))
            Spacer(Modifier.height(24.dp))

        }
    }
}

/**
 * Places shimmerLoader on a white background inside the theme.
 */
@Composable
fun SgViewResponseShimmer() {
    MaterialTheme {
            Box(modifier = Modifier.background(Color.White)) {
                shimmerLoader()
            }
        }
}

/**
 * Returns the brush for shimmer placeholders. When showShimmer is true the gradient is animated;
 * when it is false no transition is created and a fully transparent brush comes back.
 */
@Composable
fun shimmerBrush(
    showShimmer: Boolean = true,
    targetValue: Float = 1000f,
): Brush {
    return if (showShimmer) {
        // Outer stops at 0.6 alpha and a 0.3 middle stop give a lighter band between two darker
        // edges.
        val shimmerColors = listOf(
            Color.Gray.copy(alpha = 0.6f),
            Color.Gray.copy(alpha = 0.3f),
            Color.Gray.copy(alpha = 0.6f),
        )

        val transition = rememberInfiniteTransition()
        // With the default targetValue the end point moves from (0,0) toward (1000,1000) over each
        // 1600 ms cycle, then jumps back to the start because of RepeatMode.Restart. Reading value
        // in composition makes each frame rebuild the brush.
        val translateAnimation = transition.animateFloat(
            initialValue = 0f,
            targetValue = targetValue,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1600,
                ),
                repeatMode = RepeatMode.Restart,
            ),
        )
        Brush.linearGradient(
            colors = shimmerColors,
            start = Offset.Zero,
            end = Offset(
                x = translateAnimation.value,
                y = translateAnimation.value,
            ),
        )
    } else {
        // Both stops are transparent and the start and end points coincide, so nothing visible is
        // painted.
        Brush.linearGradient(
            colors = listOf(Color.Transparent, Color.Transparent),
            start = Offset.Zero,
            end = Offset.Zero,
        )
    }
}
