/* Stand-in for zhy Highlight (zhy.com.highlight): what a guide overlay does, and its remove callback. */
package zhy.com.highlight.interfaces;

import zhy.com.highlight.HighLight;

public interface HighLightInterface {

    HighLight show();

    HighLight next();

    HighLight remove();

    interface OnRemoveCallback {
        void onRemove();
    }
}
