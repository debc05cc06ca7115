/*
 * Exposes files bundled in the app's assets through a read-only content provider. onCreate caches
 * the AssetManager, which the open methods and query then use; each takes the URI path without its
 * leading slash as the asset path. Failed opens surface as FileNotFoundException carrying a
 * localized message, every URI is typed as JPEG, and the write methods change nothing.
 */
package com.mivorio.dev689035.app713422;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
	
	/**
	 * Formats the localized "unable to open" string with the URI as its argument.
	 */
	private static String buildOpenErrorMessage(Uri uri) {
		return MivorioApplication.getAppResources().getString(R.string.unable_to_open_file, uri);
	}

	/**
	 * Set in onCreate, so it is null until the provider has been created.
	 */
	private AssetManager assets;
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		assets = getContext().getAssets();
		return true;
	}
	
	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		// Dropping the first character removes the leading slash, so "/img/a.jpg" opens asset
		// "img/a.jpg".
		String localPath = uri.getPath().substring(1);
		if (localPath != null) {
			try {
				// openFd needs an uncompressed asset; otherwise it throws IOException, rethrown
				// here as FileNotFoundException.
				return assets.openFd(localPath);
			} catch(IOException e) {
				throw new FileNotFoundException(buildOpenErrorMessage(uri));				
			}
		} else {
			throw new FileNotFoundException(buildOpenErrorMessage(uri));						
		}
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) {
		return null;
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
		// Same path rule as openAssetFile; the MIME filter and options are ignored.
		String localPath = uri.getPath().substring(1);
		if (localPath != null) {
			try {
				return assets.openFd(localPath);
			} catch(IOException e) {
				throw new FileNotFoundException(buildOpenErrorMessage(uri));				
			}
		} else {
			throw new FileNotFoundException(buildOpenErrorMessage(uri));						
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		String localPath = uri.getPath().substring(1);
		// Zero stands for an unknown size, including when opening the asset fails.
		long fileSize = 0;
		if (localPath != null) {
			try {
				AssetFileDescriptor fd = assets.openFd(localPath);
				if (fd != null) {
					fileSize = fd.getLength();
					fd.close();
				}
			} catch (IOException e) {
				// keep whatever size was read before the failure
			}			
		}
		// The size column is present only when a size was read, so an unknown size gives three
		// columns.
		String[] columns = (fileSize != 0) ? (new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA}) : (new String[] {OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA});
		MatrixCursor retval = new MatrixCursor(columns);
		if (fileSize == 0) {
			// Values follow the column order; name and data are both the last segment, e.g.
			// "a.jpg".
			retval.addRow(new Object[] {uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
		} else {
			retval.addRow(new Object[] {uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment()});
		}
		return retval;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

}
