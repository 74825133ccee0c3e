/*
 * Flags servlet request wrapper subclasses that declare a method named stripXSS. For each analysed
 * class, visitClassContext checks the subtype relation first. It then scans the class's own
 * declared methods by name only, so any overload or signature matches, and report holds no state
 * to emit at the end.
 */
package com.solderen.findsecbugs.xss;

import com.solderen.findsecbugs.common.InterfaceUtils;

import edu.umd.cs.findbugs.BugInstance;
import edu.umd.cs.findbugs.BugReporter;
import edu.umd.cs.findbugs.Detector;
import edu.umd.cs.findbugs.ba.ClassContext;

import org.apache.bcel.classfile.JavaClass;
import org.apache.bcel.classfile.Method;

/**
 *
 * Reports subclasses of HttpServletRequestWrapper that declare a stripXSS method.
 *
 */
public class XSSRequestWrapperDetector implements Detector {

    private static final String BUG_TYPE = "XSS_REQUEST_WRAPPER";

    private BugReporter bugReporter;

    public XSSRequestWrapperDetector(BugReporter bugReporter) {
        this.bugReporter = bugReporter;
    }

    @Override
    public void visitClassContext(ClassContext classContext) {
        JavaClass ca = classContext.getJavaClass();

        if (!InterfaceUtils.isSubtype(ca, "javax.servlet.http.HttpServletRequestWrapper")) {
            return;
        }

        for (Method method : ca.getMethods()) {
            if(method.getName().equals("stripXSS")) {
                bugReporter.reportBug(new BugInstance(this, BUG_TYPE, NORMAL_PRIORITY)
                        .addClassAndMethod(ca, method));
                // Stopping at the first match gives one report per class even when several
                // stripXSS overloads exist.
                return;
            }
        }

    }

    @Override
    public void report() {

    }
}
