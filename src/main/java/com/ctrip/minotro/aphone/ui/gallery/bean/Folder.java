/*
 * Folder describes a gallery folder: its name, its path, a cover Image and the list of Image
 * entries inside it. Equality and hashing are both keyed on the path alone. Each of the two
 * methods first asks PatchProxy, and if it reports the call as supported, that result is returned
 * in place of the method's own logic.
 */
package com.ctrip.minotro.aphone.ui.gallery.bean;

import com.android.common.utils.HashCodeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import java.util.List;

public class Folder
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public String name;
  public String path;
  public Image coverImage;
  public List<Image> images;

  @Override
  public boolean equals ( Object o )
  {
    // When the proxy result is supported, its boxed Boolean is the answer and the comparison below
    // is skipped.
    PatchProxyResult result = PatchProxy.proxy( new Object[]{o}, this, changeQuickRedirect, false, 9990, new Class[]{Object.class}, boolean.class );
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
      // An object of another runtime class, including a subclass of Folder, is only equal if it is
      // the same instance.
      if ( getClass() != o.getClass() )
      {
        return super.equals( o );
      }
      else
      {
        Folder other = (Folder) o;
        // A null path never matches, even against another folder with a null path; paths that
        // differ only in case, such as /DCIM/Camera and /dcim/camera, count as equal.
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
    PatchProxyResult result = PatchProxy.proxy( new Object[0], this, changeQuickRedirect, false, 9991, new Class[0], int.class );
    if ( result.isSupported )
    {
      return (Integer) result.result;
    }
    // The hash is built from the path alone, matching the field that equals compares.
    return HashCodeHelper.getInstance().appendObj( path ).hashCode();
  }
}
