package app.camera;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.widget.Toast;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting.WalkAroundWallpaper;

import util.ActivityNavigator;

import barcode.BarcodeFormat;
import barcode.BarcodeReader;
import barcode.BinaryBitmap;
import barcode.NotFoundException;
import barcode.Result;

import binarizer.ImageBinarizer;

import parsed.EmailParsedResult;
import parsed.ParsedResult;
import parsed.ResultParser;
import parsed.SmsParsedResult;
import parsed.TextParsedResult;

public class QrPreviewCallback implements Camera.PreviewCallback {
  public final WalkAroundWallpaper.CameraOwner owner;

  public QrPreviewCallback( WalkAroundWallpaper.CameraOwner owner) {
    this.owner = owner;
  }

  @Override
  @SuppressLint("WrongConstant")
  public void onPreviewFrame(byte[] data, Camera camera) {

    Camera previewCamera = WalkAroundWallpaper.camera;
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

        BarcodeReader reader = new BarcodeReader();
        BinaryBitmap binaryBitmap = new BinaryBitmap(new ImageBinarizer(new
            BitmapLuminanceSource(bmp)));
        reader.configure(null);
        result = reader.decode(binaryBitmap);

      } catch (NotFoundException e) {


      }

      try {
        if (result != null)
          scannedText = result.text;
      } catch (Exception ex) {
        scannedText = null;
      }


      // the scanned format is always null here
      BarcodeFormat scannedFormat = null;
      Intent intent = null;

      if (scannedFormat.name().equals(BarcodeFormat.QR_CODE.name())) {
        ParsedResult barcodeParser = null;
        for (ResultParser parser : ResultParser.PARSERS) {
          barcodeParser = parser.parse(result);
          if (barcodeParser != null) {
            break;
          }
        }
        if (barcodeParser == null) {
          barcodeParser = new TextParsedResult(result.text, null);
        }

        switch (barcodeParser.type.ordinal()) {
          case 1:
            // e-mail
            EmailParsedResult emailResult = (EmailParsedResult) barcodeParser;
            intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.SUBJECT", emailResult.subject);
            intent.putExtra("android.intent.extra.TEXT", emailResult.body);
            intent.addFlags(268435456);
            break;

          case 3:
            intent = new Intent("android.intent.action.VIEW", Uri.parse(scannedText));
            intent.addFlags(268435456);
            break;

          case 5:
            intent = new Intent("android.intent.action.VIEW", Uri.parse(scannedText));
            intent.addFlags(268435456);
            break;
          case 6:
            // phone number
            intent = new Intent("android.intent.action.DIAL", Uri.parse(scannedText));
            intent.addFlags(268435456);
            break;

          case 7:
            // SMS
            SmsParsedResult emailResult1 = (SmsParsedResult) barcodeParser;
            StringBuilder smsURI = new StringBuilder();
            smsURI.append("sms:");
            boolean first = true;

            for (int x = 0; x < emailResult1.numbers.length; x++) {
              if (first) {
                first = false;
              } else {
                smsURI.append(',');
              }
              smsURI.append(emailResult1.numbers[x]);
              if (emailResult1.vias != null && emailResult1.vias[x] != null) {
                smsURI.append(";via=");
                smsURI.append(emailResult1.vias[x]);
              }
            }



            // Second, deal with body and subject
            boolean second = emailResult1.body != null;
            boolean third = emailResult1.subject != null;
            if (second || third) {
              smsURI.append('?');
              if (second) {
                smsURI.append("body=");
                smsURI.append(emailResult1.body);
              }
              if (third) {
                if (second) {
                  smsURI.append('&');
                }
                smsURI.append("subject=");
                smsURI.append(emailResult1.subject);
              }
            }
            intent = new Intent("android.intent.action.SENDTO", Uri.parse(smsURI.toString()));
            intent.putExtra("sms_body", emailResult1.body);
            intent.addFlags(268435456);
            break;
        }


      }
      Toast.makeText(owner.wallpaper.getApplicationContext(), scannedText, 1).show();

      if (intent != null)
        owner.wallpaper.startActivity(intent);

      owner.wallpaper.startPreview();
    }
  }
}
