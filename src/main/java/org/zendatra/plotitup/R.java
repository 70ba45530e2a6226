package org.zendatra.plotitup;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int ic_launcher_background = 2130837508;

    public static int plot_night = 2130837511;

    public static int plot_sand = 2130837512;
  }

  public static final class drawable {
    private drawable() {}

    public static int plot_mark = 2130968595;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131230720;

    public static int ic_launcher_foreground = 2131230721;

    public static int ic_launcher_monochrome = 2131230722;

    public static int ic_launcher_round = 2131230723;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131296257;
  }

  public static final class style {
    private style() {}

    public static int Theme_PlotItUp = 2131361802;
  }
}
