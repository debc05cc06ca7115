/*
 * Builds one photo page from its arguments Bundle. onCreateView asks the image cache for the asset
 * and either shows a hit at once or leaves a ThumbnailCallback to fill the ImageView later. It
 * then sets the title, the caption and the panel's visibility. setCaptionsVisible may be called on
 * a page before or after its view exists, because it always updates the argument first.
 */
package com.mivorio.dev689035.app713422;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo pager: the photo, and its title and caption in a panel. The arguments
 * hold everything the page shows, so the pager can re-create it.
 */
public class PhotoViewerFragment extends Fragment
{
    private static final String ARG_ASSET_PATH = "asset_path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captions_visible";

    /**
     * Not stored in the arguments, so it is null after the page is re-created until onCreateView
     * fetches the shared cache.
     */
    private ImageCache imageCache;
    /**
     * Null until onCreateView runs; until then setCaptionsVisible only updates the argument.
     */
    private View captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsVisible, ImageCache imageCache)
    {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        // Passing the cache in lets a caller choose which instance the page uses.
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Bundle args = getArguments();
        // A page re-created by the pager has no cache handed to it.
        if (imageCache == null)
            imageCache = ImageCache.getInstance(getActivity());

        View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);
        String assetPath = args.getString(ARG_ASSET_PATH);
        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        // The tag marks the photo as waiting for this path; ThumbnailCallback sets the image only
        // while the tag still matches.
        photo.setTag(assetPath);
        BitmapDrawable cachedImage = imageCache.get(assetPath, new ThumbnailCallback(photo, assetPath));
        if (cachedImage != null)
        {
            photo.setImageDrawable(cachedImage);
            // A hit starts no decode, so the tag is cleared here, the same way the callback would
            // clear it.
            photo.setTag(null);
        }
        // A long press on the photo opens the activity's context menu.
        getActivity().registerForContextMenu(photo);

        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captionPanel = view.findViewById(R.id.captionPanel);
        // Read from the arguments, so a re-created page shows the latest state set by
        // setCaptionsVisible.
        captionPanel.setVisibility(args.getBoolean(ARG_CAPTIONS_VISIBLE) ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Shows or hides the caption panel, fading it when animate is set. The state is kept in the
     * arguments, so a page whose view is not made yet shows it too.
     */
    public void setCaptionsVisible(boolean visible, boolean animate)
    {
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        if (captionPanel == null)
            return;
        captionPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (animate)
        {
            // Fades from 0 to 1 when showing and from 1 to 0 when hiding, over 300 ms.
            AlphaAnimation fade = new AlphaAnimation(visible ? 0f : 1f, visible ? 1f : 0f);
            fade.setDuration(300);
            captionPanel.startAnimation(fade);
        }
    }
}
