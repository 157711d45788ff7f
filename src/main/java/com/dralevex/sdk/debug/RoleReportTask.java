package com.dralevex.sdk.debug;

/**
 * Writes a role report to the log panel, labelled by its event type.
 */
class RoleReportTask implements Runnable {
    final DebugAdapter adapter;
    final String roleEventType;
    final String reportInfo;

    RoleReportTask(DebugAdapter adapter, String roleEventType, String reportInfo) {
        this.adapter = adapter;
        this.roleEventType = roleEventType;
        this.reportInfo = reportInfo;
    }

    @Override
    public void run() {
        // Label and report are joined without a separator, so the label must carry its own spacing
        // or punctuation.
        DebugFloatLog.setLogText(roleEventType + reportInfo);
    }
}
