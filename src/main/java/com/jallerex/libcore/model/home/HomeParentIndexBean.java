package com.jallerex.libcore.model.home;

import java.io.Serializable;

/**
 * 首页栏目推荐
 */
public class HomeParentIndexBean implements Serializable {

}
