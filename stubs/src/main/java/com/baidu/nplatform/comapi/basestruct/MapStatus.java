// Stand-in for the Baidu navigation platform's MapStatus: the navigation map's view state.
package com.baidu.nplatform.comapi.basestruct;

public class MapStatus {
    public int _Rotation;
    public int _Overlooking;
    public long _Xoffset;
    public long _Yoffset;
    public int _CenterPtX;
    public int _CenterPtY;
}
