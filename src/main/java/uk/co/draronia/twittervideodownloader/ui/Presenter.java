/*
 * Marker interface with no methods, implemented by MainPresenter.
 */
package uk.co.draronia.twittervideodownloader.ui;

public interface Presenter {
}
