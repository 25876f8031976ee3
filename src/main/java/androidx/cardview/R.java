package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int cardBackgroundColor = 2130968711;

    public static final int cardCornerRadius = 2130968712;

    public static final int cardElevation = 2130968713;

    public static final int cardMaxElevation = 2130968715;

    public static final int cardPreventCornerOverlap = 2130968716;

    public static final int cardUseCompatPadding = 2130968717;

    public static final int cardViewStyle = 2130968718;

    public static final int contentPadding = 2130968813;

    public static final int contentPaddingBottom = 2130968814;

    public static final int contentPaddingLeft = 2130968816;

    public static final int contentPaddingRight = 2130968817;

    public static final int contentPaddingTop = 2130968819;

    private attr() {}
  }

  public static final class color {
    /**
     * @color/cardview_dark_background
     */
    public static final int cardview_dark_background = 2131099710;

    /**
     * @color/cardview_light_background
     */
    public static final int cardview_light_background = 2131099711;

    /**
     * @color/cardview_shadow_end_color
     */
    public static final int cardview_shadow_end_color = 2131099712;

    /**
     * @color/cardview_shadow_start_color
     */
    public static final int cardview_shadow_start_color = 2131099713;

    private color() {}
  }

  public static final class dimen {
    /**
     * @dimen/cardview_compat_inset_shadow
     */
    public static final int cardview_compat_inset_shadow = 2131165267;

    /**
     * @dimen/cardview_default_elevation
     */
    public static final int cardview_default_elevation = 2131165268;

    /**
     * @dimen/cardview_default_radius
     */
    public static final int cardview_default_radius = 2131165269;

    private dimen() {}
  }

  public static final class style {
    /**
     * @style/Base.CardView
     */
    public static final int Base_CardView = 2131886096;

    /**
     * @style/CardView
     */
    public static final int CardView = 2131886310;

    /**
     * @style/CardView.Dark
     */
    public static final int CardView_Dark = 2131886311;

    /**
     * @style/CardView.Light
     */
    public static final int CardView_Light = 2131886312;

    private style() {}
  }

  public static final class styleable {
    /**
     * Attributes that can be used with a CardView.
     * @see #CardView_android_minWidth
     * @see #CardView_android_minHeight
     * @see #CardView_cardBackgroundColor
     * @see #CardView_cardCornerRadius
     * @see #CardView_cardElevation
     * @see #CardView_cardMaxElevation
     * @see #CardView_cardPreventCornerOverlap
     * @see #CardView_cardUseCompatPadding
     * @see #CardView_contentPadding
     * @see #CardView_contentPaddingBottom
     * @see #CardView_contentPaddingLeft
     * @see #CardView_contentPaddingRight
     * @see #CardView_contentPaddingTop
     */
    public static final int[] CardView = {
      16843071, 16843072, 2130968711, 2130968712, 2130968713, 2130968715, 2130968716, 2130968717, 2130968813, 2130968814, 2130968816, 2130968817, 2130968819
    };

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#minWidth}
     * attribute's value can be found in the {@link #CardView} array.
     * @attr name android:minWidth
     */
    public static final int CardView_android_minWidth = 0;

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#minHeight}
     * attribute's value can be found in the {@link #CardView} array.
     * @attr name android:minHeight
     */
    public static final int CardView_android_minHeight = 1;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardBackgroundColor}
     * attribute's value can be found in the {@link #CardView} array.
     * @attr name androidx.cardview.R:cardBackgroundColor
     */
    public static final int CardView_cardBackgroundColor = 2;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardCornerRadius}
     * attribute's value can be found in the {@link #CardView} array.
     * @attr name androidx.cardview.R:cardCornerRadius
     */
    public static final int CardView_cardCornerRadius = 3;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardElevation}
     * attribute's value can be found in the {@link #CardView} array.
     * @attr name androidx.cardview.R:cardElevation
     */
    public static final int CardView_cardElevation = 4;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardMaxElevation}
     * attribute's value can be found in the {@link #CardView} array.
     * @attr name androidx.cardview.R:cardMaxElevation
     */
    public static final int CardView_cardMaxElevation = 5;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardPreventCornerOverlap}
     * attribute's value can be found in the {@link #CardView} array.
     * @attr name androidx.cardview.R:cardPreventCornerOverlap
     */
    public static final int CardView_cardPreventCornerOverlap = 6;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardUseCompatPadding}
     * attribute's value can be found in the {@link #CardView} array.
     * @attr name androidx.cardview.R:cardUseCompatPadding
     */
    public static final int CardView_cardUseCompatPadding = 7;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPadding}
     * attribute's value can be found in the {@link #CardView} array.
     * @attr name androidx.cardview.R:contentPadding
     */
    public static final int CardView_contentPadding = 8;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingBottom}
     * attribute's value can be found in the {@link #CardView} array.
     * @attr name androidx.cardview.R:contentPaddingBottom
     */
    public static final int CardView_contentPaddingBottom = 9;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingLeft}
     * attribute's value can be found in the {@link #CardView} array.
     * @attr name androidx.cardview.R:contentPaddingLeft
     */
    public static final int CardView_contentPaddingLeft = 10;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingRight}
     * attribute's value can be found in the {@link #CardView} array.
     * @attr name androidx.cardview.R:contentPaddingRight
     */
    public static final int CardView_contentPaddingRight = 11;

    /**
     * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingTop}
     * attribute's value can be found in the {@link #CardView} array.
     * @attr name androidx.cardview.R:contentPaddingTop
     */
    public static final int CardView_contentPaddingTop = 12;

    private styleable() {}
  }
}
