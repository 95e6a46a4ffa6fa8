// Stand-in for a part of the Play store download service's answer, handed back with a download URL
// (see PlayDownloadService); that service is not rebuilt and answers no URL, so none is made.
package catalog;

public final class TabKeyHelper {
}
