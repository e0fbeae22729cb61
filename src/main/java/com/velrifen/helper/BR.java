package com.velrifen.helper;

// Written by hand: no annotation processor runs in this build. Ids only need to be unique.
public class BR {
  /**
   * InnerBrLookup in DataBinderMapperImpl lists these same ids with their names. Keep the two in
   * step.
   */
  public static final int _all = 0;

  public static final int backgroundImage = 1;

  public static final int checkListener = 2;

  public static final int checked = 3;

  public static final int clickListener = 4;

  public static final int emptyText = 5;

  public static final int image = 6;

  public static final int isVisible = 7;

  public static final int language = 8;

  public static final int presenter = 9;

  public static final int visible = 10;
}
