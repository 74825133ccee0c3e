/*
 * Image holds one gallery picture: its path, display name, time added and pixel size. Two images
 * are the same when their paths match, ignoring case. The hash is built from the path alone. As in
 * Folder, equals and hashCode first consult PatchProxy and return its result whenever it reports
 * support.
 */
package com.ctrip.minotro.aphone.ui.gallery.bean;

import com.android.common.utils.HashCodeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

public class Image
{
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Only path, name and dateAdded are set here, so the size fields stay 0 until something assigns
   * them.
   */
  public Image ( String path, String name, long dateAdded )
  {
    this.path = path;
    this.name = name;
    this.dateAdded = dateAdded;
  }

  public String path;
  public String name;
  public long dateAdded;
  /**
   * The pixel dimensions take no part in equality or hashing.
   */
  public int width;
  public int height;

  @Override
  public boolean equals ( Object o )
  {
    PatchProxyResult result = PatchProxy.proxy( new Object[]{o}, this, changeQuickRedirect, false, 9992, new Class[]{Object.class}, boolean.class );
    if ( result.isSupported )
    {
      return (Boolean) result.result;
    }
    if ( o == null )
    {
      return false;
    }
    try
    {
      // A different runtime class falls back to identity comparison through Object.equals.
      if ( getClass() != o.getClass() )
      {
        return super.equals( o );
      }
      else
      {
        Image other = (Image) o;
        // Case-insensitive matching means /sdcard/a.JPG and /sdcard/a.jpg are one image; a null
        // path on this side always yields false.
        if ( path != null && path.equalsIgnoreCase( other.path ) )
        {
          return true;
        }
        else
        {
          return false;
        }
      }
    }
    catch ( ClassCastException e )
    {
      Logger.d( e );
      return super.equals( o );
    }
  }

  @Override
  public int hashCode ()
  {
    PatchProxyResult result = PatchProxy.proxy( new Object[0], this, changeQuickRedirect, false, 9993, new Class[0], int.class );
    if ( result.isSupported )
    {
      return (Integer) result.result;
    }
    // HashCodeHelper combines only the path, so images with equal paths hash alike whatever their
    // name, date or size.
    return HashCodeHelper.getInstance().appendObj( path ).hashCode();
  }
}
