/*
 * Decodes a barcode from a single camera preview frame and acts on what it finds. onPreviewFrame
 * stops the shared static camera, turns the frame into an ARGB bitmap and runs ZXing's
 * MultiFormatReader over it. Any decoded text is shown in a long toast. Only QR codes are then
 * parsed into a typed result, and e-mail, URI, geo, telephone and SMS results become an Intent
 * started from owner.wallpaper. The preview restarts at the end whether or not anything was found,
 * but only when the static camera was non-null, since the whole body sits inside that check.
 */
package app.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.widget.Toast;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting.WalkAroundWallpaper;

import util.ActivityNavigator;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import com.google.zxing.common.HybridBinarizer;

import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TextParsedResult;

public class QrPreviewCallback implements Camera.PreviewCallback {
  public final WalkAroundWallpaper.CameraEngine owner;

  public QrPreviewCallback( WalkAroundWallpaper.CameraEngine owner) {
    this.owner = owner;
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {

    Camera previewCamera = WalkAroundWallpaper.camera;
    // When the static camera is null, the frame is dropped and startPreview is never called.
    if (previewCamera != null) {
      previewCamera.stopPreview();

      Camera.Size size = WalkAroundWallpaper.camera.getParameters().getPreviewSize();
      int[] colors = new int[size.width * size.height];


      ActivityNavigator.convertYuvToArgb(colors, data, size.width, size.height);
      Bitmap bmp = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
      bmp.setPixels(colors, 0, size.width, 0, 0, size.width, size.height);

      String scannedText = null;

      Result result = null;

      try {

        MultiFormatReader reader = new MultiFormatReader();
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new
            BitmapLuminanceSource(bmp)));
        // Null hints let the reader try every format it supports, with default settings.
        reader.setHints(null);
        // decode throws NotFoundException when no code is found. The exception is swallowed, so
        // result stays null, which leaves the text, format and intent null and only restarts the
        // preview.
        result = reader.decode(binaryBitmap);

      } catch (NotFoundException e) {


      }

      try {
        if (result != null)
          scannedText = result.getText();
      } catch (Exception ex) {
        scannedText = null;
      }


      BarcodeFormat scannedFormat = result != null ? result.getBarcodeFormat() : null;
      Intent intent = null;

      // Formats are compared by enum name. Any other format, such as a 1D barcode, still has its
      // text toasted but gets no intent.
      if (scannedFormat != null && scannedFormat.name().equals(BarcodeFormat.QR_CODE.name())) {
        ParsedResult barcodeParser = ResultParser.parseResult(result);
        // A null parse result is replaced by plain text. Types without a case below, such as TEXT,
        // leave intent null.
        if (barcodeParser == null) {
          barcodeParser = new TextParsedResult(result.getText(), null);
        }

        switch (barcodeParser.getType()) {
          case EMAIL_ADDRESS:
            // e-mail
            EmailAddressParsedResult emailResult = (EmailAddressParsedResult) barcodeParser;
            // The Uri is a bare mailto:, and only the parsed subject and body are passed, as
            // extras.
            intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.SUBJECT", emailResult.getSubject());
            intent.putExtra("android.intent.extra.TEXT", emailResult.getBody());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            break;

          case URI:
            // URI, GEO and TEL use the raw decoded text as the Uri, so the scheme inside the code
            // decides which app handles it; DIAL opens the dialer without placing the call.
            intent = new Intent("android.intent.action.VIEW", Uri.parse(scannedText));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            break;

          case GEO:
            intent = new Intent("android.intent.action.VIEW", Uri.parse(scannedText));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            break;
          case TEL:
            // phone number
            intent = new Intent("android.intent.action.DIAL", Uri.parse(scannedText));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            break;

          case SMS:
            // SMS
            SMSParsedResult smsResult = (SMSParsedResult) barcodeParser;
            StringBuilder smsURI = new StringBuilder();
            smsURI.append("sms:");
            boolean first = true;

            // Joins the numbers with commas, each optionally followed by ;via=. getVias() is
            // indexed with the same x, so it must be at least as long as getNumbers().
            for (int x = 0; x < smsResult.getNumbers().length; x++) {
              if (first) {
                first = false;
              } else {
                smsURI.append(',');
              }
              smsURI.append(smsResult.getNumbers()[x]);
              if (smsResult.getVias() != null && smsResult.getVias()[x] != null) {
                smsURI.append(";via=");
                smsURI.append(smsResult.getVias()[x]);
              }
            }



            // Second, deal with body and subject
            boolean hasBody = smsResult.getBody() != null;
            boolean hasSubject = smsResult.getSubject() != null;
            // The body comes first after '?' and is joined to the subject with '&'. For example,
            // numbers 123 and 456 with body hi and no subject give sms:123,456?body=hi. Values are
            // appended without encoding.
            if (hasBody || hasSubject) {
              smsURI.append('?');
              if (hasBody) {
                smsURI.append("body=");
                smsURI.append(smsResult.getBody());
              }
              if (hasSubject) {
                if (hasBody) {
                  smsURI.append('&');
                }
                smsURI.append("subject=");
                smsURI.append(smsResult.getSubject());
              }
            }
            intent = new Intent("android.intent.action.SENDTO", Uri.parse(smsURI.toString()));
            // The body is also passed as the sms_body extra, alongside its copy in the Uri query.
            intent.putExtra("sms_body", smsResult.getBody());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            break;
        }


      }
      // The text is shown for any decoded format, not just QR codes.
      if (scannedText != null)
        Toast.makeText(owner.wallpaper.getApplicationContext(), scannedText, Toast.LENGTH_LONG).show();

      // Each branch sets FLAG_ACTIVITY_NEW_TASK, so the activity starts in its own task from the
      // wallpaper's context.
      if (intent != null)
        owner.wallpaper.startActivity(intent);

      owner.wallpaper.startPreview();
    }
  }
}
