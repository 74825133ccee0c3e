// Stand-in for the instant-run hotfix patch dispatcher: not the vendor's code; the type of a loaded patch class.
package com.hotfix.patchdispatcher;

public interface IChangeDispatcher {
}
