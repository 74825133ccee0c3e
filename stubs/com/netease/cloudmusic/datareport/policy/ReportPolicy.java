// Stand-in for NetEase Cloud Music event tracing (datareport): not the vendor's code; which events a node reports.
package com.netease.cloudmusic.datareport.policy;

public enum ReportPolicy {
    REPORT_POLICY_ALL,
    REPORT_POLICY_CLICK
}
