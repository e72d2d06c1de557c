/* Stand-in for multilevel treelist (com.multilevel.treelist): told which visible node was tapped. */
package com.multilevel.treelist;

public interface OnTreeNodeClickListener {
    void onClick(Node node, int position);
}
