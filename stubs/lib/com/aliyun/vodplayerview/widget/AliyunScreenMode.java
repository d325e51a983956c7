// Stand-in for the Aliyun vodplayerview demo module (com.aliyun.vodplayerview.widget.AliyunScreenMode):
// the player is shown small (in the page) or full screen (landscape).
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small, Full
}
