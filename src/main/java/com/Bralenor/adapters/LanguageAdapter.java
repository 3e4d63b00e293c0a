/*
 * Shows a list of languages as rows with a radio mark, a translated name and per-language styling,
 * and reports row taps by position. The adapter keeps the caller's list and reads it on each bind.
 * onCreateViewHolder inflates item_language, and the holder binds its views through ButterKnife
 * and sends taps on the row background to the listener. onBindViewHolder applies the selection
 * mark, background, text colour and font from each entry's appearance. The adapter never changes
 * isSelected, so the radio marks move only when the list entries are changed and the rows are
 * bound again.
 */
package com.Bralenor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.interfaces.OnIndexSelectedListener;
import com.Bralenor.models.BaseLanguageModel;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bumptech.glide.Glide;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<BaseLanguageModel.Language> languages;
    private OnIndexSelectedListener listener;

    public LanguageAdapter(Context context, ArrayList<BaseLanguageModel.Language> languages, OnIndexSelectedListener listener) {
        this.context = context;
        this.languages = languages;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        LanguageViewHolder languageViewHolder = (LanguageViewHolder) viewHolder;
        BaseLanguageModel.Language language = languages.get(i);

        // The drawable goes on the left of the name, and both branches set it, so a recycled
        // holder never keeps the mark from an earlier row.
        if (language.isSelected) {
            languageViewHolder.tvLanguageName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_active, 0, 0, 0);
        } else {
            languageViewHolder.tvLanguageName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio, 0, 0, 0);
        }

        languageViewHolder.tvLanguageName
                .setText(languages.get(i).translatedName);

        if (!StringUtils.isEmpty(language.appearance.bg_img)) {
            Glide.with(context)
                    .load(Util.resolveCdnUrl(language.appearance.bg_img,
                            context))
                    .into(languageViewHolder.lvLanguageBackground);
        } else {
            // Clearing cancels any load still pending for this recycled ImageView and removes the
            // image it showed for an earlier row, so a row without bg_img does not show another
            // row's picture.
            Glide.with(context).clear(languageViewHolder.lvLanguageBackground);
            if (language.appearance.bg_color != null
                    && !language.appearance.bg_color.isEmpty()) {

                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException otherwise, so a malformed bg_color fails the bind.
                languageViewHolder.rvBackground
                        .setBackgroundColor(Color.parseColor(language.appearance.bg_color));
            }
        }

        if (language.appearance.text_color != null
                && !language.appearance.text_color.isEmpty()) {
            languageViewHolder.tvLanguageName
                    .setTextColor(Color.parseColor(language.appearance.text_color));
        }

        // The style is matched without regard to case, so BOLD and bold both pick the bold Roboto
        // asset, and any other value leaves the current typeface unchanged.
        if (language.appearance.text_style != null
                && !language.appearance.text_style.isEmpty()) {
            if (language.appearance.text_style.equalsIgnoreCase("bold")) {
                // Typeface.createFromAsset reads the font file named by the string resource each
                // time a row is bound.
                languageViewHolder.tvLanguageName.setTypeface(Typeface
                        .createFromAsset(context.getAssets(),
                                context.getString(R.string.font_roboto_bold)));
            } else if (language.appearance.text_style
                    .equalsIgnoreCase("medium")) {
                languageViewHolder.tvLanguageName.setTypeface(Typeface
                        .createFromAsset(context.getAssets(),
                                context.getString(R.string.font_roboto_medium)));
            } else if (language.appearance.text_style
                    .equalsIgnoreCase("regular")) {
                languageViewHolder.tvLanguageName.setTypeface(Typeface
                        .createFromAsset(context.getAssets(),
                                context.getString(R.string.font_roboto_regular)));
            } else if (language.appearance.text_style
                    .equalsIgnoreCase("light")) {
                languageViewHolder.tvLanguageName.setTypeface(Typeface
                        .createFromAsset(context.getAssets(),
                                context.getString(R.string.font_roboto_light)));
            } else if (language.appearance.text_style
                    .equalsIgnoreCase("black")) {
                languageViewHolder.tvLanguageName.setTypeface(Typeface
                        .createFromAsset(context.getAssets(),
                                context.getString(R.string.font_roboto_black)));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, viewGroup, false));
    }

    /**
     * The class is inner, not static, so the click handler can reach the adapter's listener.
     */
    class LanguageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_language_name)
        TextView tvLanguageName;
        @BindView(R.id.lv_language_background)
        ImageView lvLanguageBackground;
        @BindView(R.id.rv_background)
        RelativeLayout rvBackground;

        LanguageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            rvBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is -1 (RecyclerView.NO_POSITION) while the holder is not
                    // tied to an item, for example during removal, so such taps are dropped.
                    if (listener != null && getAdapterPosition() > -1)
                        listener.onIndexSelected(getAdapterPosition());
                }
            });
        }
    }
}
