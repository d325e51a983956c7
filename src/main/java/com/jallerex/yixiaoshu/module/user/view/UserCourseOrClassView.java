/*
 * Implemented by the screen that UserCourseOrClassPresenter drives. The presenter calls the list
 * callbacks on success and the matching Error callbacks with the message.
 */
package com.jallerex.yixiaoshu.module.user.view;

import com.jallerex.libcore.model.user.UserClassListBean;
import com.jallerex.libcore.model.user.UserCourseListBean;

import java.util.List;

public interface UserCourseOrClassView {
    void getUserClassList(List<UserClassListBean> bean);
    void getUserClassListError(String msg);

    void getUserCourseList(List<UserCourseListBean> bean);
    void getUserCourseListError(String msg);
}
