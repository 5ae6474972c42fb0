/*
 * Holds static resource id arrays: the first, second and third groups of dropdown ids, and the
 * generated attribute arrays for the ImageCut and PasswordInputView styleables.
 */
package com.zx.hwotc;

public final class ResourceIds {

  /** 这个数组里面存的是第一个下拉框的ID **/
  public static final  int[] firstIds = new int[]{R.id.equipfirsttype,R.id.equipfirsttypec};
  
  /** 这个数组里面存的是第二个下拉框的ID **/
  public static final  int[] secondIds = new int[]{R.id.equipsecondtype,R.id.equipsecondhtype,R.id.equipsecondttype,
	R.id.equipsecondmtype,R.id.equipsecondostype,R.id.equipsecondtbtype,2130771983,
	R.id.equipsecondftype,R.id.equipsecondstype,R.id.equipsecondctype};

  /** 这个数组里面存的是第三个下拉框的ID **/
  public static final  int[] thirdIds = new int[]{R.id.equipthirdt,R.id.equipthirdtb,R.id.equipthirdm,
	R.id.equipthirdc,R.id.equipthirdh,R.id.equipthirdo,R.id.equipthirdfo};

  /**
   * These styleable arrays are meant to be passed to obtainStyledAttributes when those views read
   * their custom XML attributes.
   */
  public static final int[] imageCutAttrs = R.styleable.ImageCut;
  public static final int[] passwordInputViewAttrs = R.styleable.PasswordInputView;
}
