/*
 * Lists malfunction categories covering network, page, image, jank, crash, ANR, boot, disk and CPU
 * problems, plus Unknown.
 */
package ctrip.business.malfunctioncenter

enum class CTMcCategory {
    Unknown,
    Network,
    WhiteScreen,
    PageLoad,
    Crash,
    MemoryWarning,
    ImageDownload,
    ImageRenderErr,
    EnterPage,
    CodeErr,
    ClickJank,
    ScrollJank,
    Boot,
    Anr,
    JumpFail,
    DiskNotEnough,//磁盘空间不足
    CpuSuperheat,
}
