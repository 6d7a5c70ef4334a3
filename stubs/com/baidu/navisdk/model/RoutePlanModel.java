/*
 * Baidu navigation engine: plain stand-in (the engine is not here). The planned route: its nodes,
 * the last one being the destination.
 */
package com.baidu.navisdk.model;

import android.content.Context;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanModel {

    public static List<RoutePlanNode> sNavNodeList = new ArrayList<RoutePlanNode>();

    private final List<RoutePlanNode> routeInput = new ArrayList<RoutePlanNode>();

    public List<RoutePlanNode> getRouteInput() {
        return routeInput;
    }

    public RoutePlanNode getEndNode() {
        return routeInput.isEmpty() ? null : routeInput.get(routeInput.size() - 1);
    }

    public String getNodeName(Context context, RoutePlanNode node, boolean withAddress) {
        return node == null ? null : node.mName;
    }
}
