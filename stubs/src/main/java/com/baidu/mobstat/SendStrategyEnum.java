// Stand-in for the Baidu mobile statistics SDK's SendStrategyEnum.
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START
}
