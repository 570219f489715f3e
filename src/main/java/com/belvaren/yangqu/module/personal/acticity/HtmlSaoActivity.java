package com.belvaren.yangqu.module.personal.acticity;

import com.belvaren.yangqu.module.service.activity.WebviewActivity;

/**
 * Opens the URL read from a scanned QR code (extra "url") under the page's own title.
 */
public class HtmlSaoActivity extends WebviewActivity {
}
