// Stand-in for a React Native library's package (needs RN's runtime): registers no modules.
package com.rumax.reactnative.pdfviewer;

import com.facebook.react.ReactPackage;

public class PDFViewPackage implements ReactPackage {
}
