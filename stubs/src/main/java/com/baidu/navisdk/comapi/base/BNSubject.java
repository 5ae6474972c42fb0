// Stand-in for the Baidu navigation SDK's BNSubject (the source of a day/night change).
package com.baidu.navisdk.comapi.base;

public class BNSubject {
}
