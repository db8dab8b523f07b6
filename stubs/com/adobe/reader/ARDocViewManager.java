// Stand-in for the PDF reader engine's document view manager (a native renderer): empty.
package com.adobe.reader;

public class ARDocViewManager {}
