/*
 * Robolectric tests that check the app's generated resource ids against its packaged resources:
 * resource names, the manifest label and icon, drawable loading, and the window attributes each
 * theme sets. Every test reads through the application Context and its Resources held in fields.
 * The themed helper builds a new Theme for each style, so one style's attributes cannot carry into
 * another check.
 */
package art.zhiyu.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources resources = context.getResources();

  @Test
  public void linkedIdsAreTheOnesRGives() {
    assertEquals("art.zhiyu.index:string/app_name", resources.getResourceName(R.string.app_name));
    assertEquals("splash_for_android11", resources.getResourceEntryName(R.drawable.splash_for_android11));
    assertEquals("DCloudTranslucentTheme", resources.getResourceEntryName(R.style.DCloudTranslucentTheme));
  }

  @Test
  public void appStartsWithItsLabelAndIcon() {
    ApplicationInfo info = context.getApplicationInfo();
    assertEquals(context.getString(R.string.app_name), info.loadLabel(context.getPackageManager()).toString());
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.drawable.icon, info.icon);
  }

  @Test
  public void eachDrawableResolves() {
    for (int id : new int[] {R.drawable.icon, R.drawable.push, R.drawable.splash, R.drawable.splash_for_android11}) {
      // The entry name is the assertion message, so a failure names the drawable that did not
      // load.
      assertNotNull(resources.getResourceEntryName(id), context.getDrawable(id));
    }
  }

  @Test
  public void eachThemeApplies() {
    // TypedArray indices follow this array's order: 0 is windowBackground, 1 is
    // windowIsTranslucent.
    int[] attrs = {android.R.attr.windowBackground, android.R.attr.windowIsTranslucent};
    assertTrue(themed(R.style.DCloudActivityTheme, attrs).hasValue(0));
    // getResourceId returns the default 0 when windowBackground is unset, so a missing value fails
    // the equality check instead of throwing.
    assertEquals(R.drawable.splash, themed(R.style.DCloudSplashTheme, attrs).getResourceId(0, 0));
    assertEquals(R.drawable.splash, themed(R.style.DCloudActivityWithSPlashTheme, attrs).getResourceId(0, 0));
    assertTrue(themed(R.style.DCloudTranslucentTheme, attrs).getBoolean(1, false));
  }

  /**
   * Passing true to applyStyle lets the style override attributes the new theme already holds.
   */
  private TypedArray themed(int style, int[] attrs) {
    Resources.Theme theme = resources.newTheme();
    theme.applyStyle(style, true);
    return theme.obtainStyledAttributes(attrs);
  }
}
