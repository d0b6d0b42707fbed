// Stand-in for devlight's NavigationTabBar (the library is not served here): a plain row of tabs,
// one a model, each with its badge, icon and title. A tap on a tab or setModelIndex selects it,
// shows its selected icon and its title in its colour, and tells the listener.
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds each model as a vertical child tab holding a badge, icon and title, and recolours those
 * views when a tab is selected. The library's NavigationTabBar is instead a single view that draws
 * its tabs itself and animates its pointer from one tab to the next. Here the selection switches
 * at once.
 */
public class NavigationTabBar extends LinearLayout {
    private final List<Model> models = new ArrayList<>();
    private OnTabBarSelectedIndexListener onTabBarSelectedIndexListener;

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public List<Model> getModels() {
        return models;
    }

    public void setModels(List<Model> newModels) {
        models.clear();
        models.addAll(newModels);
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int index = i;
            Model model = models.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER_HORIZONTAL);
            tab.setPadding(0, 8, 0, 8);
            model.badgeView = new TextView(getContext());
            model.badgeView.setText(model.badgeTitle);
            model.badgeView.setTextSize(9);
            model.badgeView.setTextColor(Color.WHITE);
            model.badgeView.setBackgroundColor(Color.DKGRAY);
            model.badgeView.setVisibility(GONE);
            model.iconView = new ImageView(getContext());
            model.titleView = new TextView(getContext());
            model.titleView.setText(model.title);
            model.titleView.setGravity(Gravity.CENTER);
            tab.addView(model.badgeView);
            tab.addView(model.iconView, new LayoutParams(64, 64));
            tab.addView(model.titleView);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setModelIndex(index, false);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            model.select(false);
        }
    }

    /**
     * The force argument is ignored, and both listener callbacks fire one after the other with no
     * animation between them. In the library, onStartTabSelected fires when the pointer starts to
     * move and onEndTabSelected when it arrives.
     */
    public void setModelIndex(int index, boolean force) {
        for (int i = 0; i < models.size(); i++) {
            models.get(i).select(i == index);
        }
        if (onTabBarSelectedIndexListener != null) {
            onTabBarSelectedIndexListener.onStartTabSelected(models.get(index), index);
            onTabBarSelectedIndexListener.onEndTabSelected(models.get(index), index);
        }
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        this.onTabBarSelectedIndexListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // This bar is never bound to a ViewPager, so no page changes reach the listener.
    }

    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }

    public static class Model {
        private final Drawable icon;
        private final int color;
        private Drawable selectedIcon;
        private String badgeTitle;
        private String title;
        private TextView badgeView, titleView;
        private ImageView iconView;

        Model(Builder builder) {
            icon = builder.icon;
            color = builder.color;
            selectedIcon = builder.selectedIcon;
            badgeTitle = builder.badgeTitle;
            title = builder.title;
        }

        void select(boolean selected) {
            iconView.setImageDrawable(selected && selectedIcon != null ? selectedIcon : icon);
            titleView.setTextColor(selected ? color : Color.DKGRAY);
        }

        public void showBadge() {
            if (badgeView != null) {
                badgeView.setVisibility(VISIBLE);
            }
        }

        public void hideBadge() {
            if (badgeView != null) {
                badgeView.setVisibility(GONE);
            }
        }

        public static class Builder {
            private final Drawable icon;
            private final int color;
            private Drawable selectedIcon;
            private String badgeTitle;
            private String title;

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public Builder selectedIcon(Drawable selectedIcon) {
                this.selectedIcon = selectedIcon;
                return this;
            }

            public Builder badgeTitle(String badgeTitle) {
                this.badgeTitle = badgeTitle;
                return this;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }
}
