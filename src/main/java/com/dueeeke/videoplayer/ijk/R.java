package com.dueeeke.videoplayer.ijk;

public final class R {
  private R() {}

  public static final class attr {
    /**
     * @attr ref com.dueeeke.videoplayer.ijk.R.styleable#VideoView_enableAudioFocus
     */
    public static final int enableAudioFocus = 2130968896;

    /**
     * @attr ref com.dueeeke.videoplayer.ijk.R.styleable#VideoView_looping
     */
    public static final int looping = 2130969160;

    /**
     * @attr ref com.dueeeke.videoplayer.ijk.R.styleable#VideoView_playerBackgroundColor
     */
    public static final int playerBackgroundColor = 2130969298;

    /**
     * @attr ref com.dueeeke.videoplayer.ijk.R.styleable#VideoView_screenScaleType
     */
    public static final int screenScaleType = 2130969351;

    private attr() {}
  }

  public static final class dimen {
    /**
     * @dimen/dimen_28dp
     */
    public static final int dimen_28dp = 2131165339;

    private dimen() {}
  }

  public static final class id {
    /**
     * @id/type_16_9
     */
    public static final int type_16_9 = 2131297304;

    /**
     * @id/type_4_3
     */
    public static final int type_4_3 = 2131297305;

    /**
     * @id/type_center_crop
     */
    public static final int type_center_crop = 2131297306;

    /**
     * @id/type_default
     */
    public static final int type_default = 2131297307;

    /**
     * @id/type_match_parent
     */
    public static final int type_match_parent = 2131297308;

    /**
     * @id/type_original
     */
    public static final int type_original = 2131297309;

    private id() {}
  }

  public static final class string {
    /**
     * @string/ijkplayer_dummy
     */
    public static final int ijkplayer_dummy = 2131820654;

    private string() {}
  }

  public static final class styleable {
    /**
     * Attributes that can be used with a VideoView.
     * @see #VideoView_enableAudioFocus
     * @see #VideoView_looping
     * @see #VideoView_playerBackgroundColor
     * @see #VideoView_screenScaleType
     */
    public static final int[] VideoView = {
      2130968896, 2130969160, 2130969298, 2130969351
    };

    /**
     * <p>This symbol is the offset where the {@link com.dueeeke.videoplayer.ijk.R.attr#enableAudioFocus}
     * attribute's value can be found in the {@link #VideoView} array.
     * @attr name com.dueeeke.videoplayer.ijk.R:enableAudioFocus
     */
    public static final int VideoView_enableAudioFocus = 0;

    /**
     * <p>This symbol is the offset where the {@link com.dueeeke.videoplayer.ijk.R.attr#looping}
     * attribute's value can be found in the {@link #VideoView} array.
     * @attr name com.dueeeke.videoplayer.ijk.R:looping
     */
    public static final int VideoView_looping = 1;

    /**
     * <p>This symbol is the offset where the {@link com.dueeeke.videoplayer.ijk.R.attr#playerBackgroundColor}
     * attribute's value can be found in the {@link #VideoView} array.
     * @attr name com.dueeeke.videoplayer.ijk.R:playerBackgroundColor
     */
    public static final int VideoView_playerBackgroundColor = 2;

    /**
     * <p>This symbol is the offset where the {@link com.dueeeke.videoplayer.ijk.R.attr#screenScaleType}
     * attribute's value can be found in the {@link #VideoView} array.
     * @attr name com.dueeeke.videoplayer.ijk.R:screenScaleType
     */
    public static final int VideoView_screenScaleType = 3;

    private styleable() {}
  }

}
