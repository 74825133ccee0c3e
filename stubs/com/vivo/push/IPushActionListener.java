// Stand-in for Vivo Push: not the vendor's code; the state callback the code implements.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
