// Stand-in for AndroidGodEye: not the vendor's code; one main-thread block (field and method names are the ones the callers use): a = long block, b = short block,
// c = block type ("LongBlock" or "ShortBlock").
package cn.hikyson.godeye.core.internal.modules.sm;

import cn.hikyson.godeye.core.internal.modules.sm.core.LongBlockInfo;
import cn.hikyson.godeye.core.internal.modules.sm.core.ShortBlockInfo;

public class BlockInfo {

    public LongBlockInfo a;
    public ShortBlockInfo b;
    public String c;
}
