// Stand-in for bigkoo AlertView 1.0.x: the choice callback; position -1 is the cancel button.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
