// Stand-in for the Aliyun vodplayerview demo module (com.aliyun.vodplayerview.view.more.SpeedValue):
// the playback speeds offered: 1.0, 1.25, 1.5 and 2.0.
package com.aliyun.vodplayerview.view.more;

public enum SpeedValue {
    One, OneQuartern, OneHalf, Twice
}
